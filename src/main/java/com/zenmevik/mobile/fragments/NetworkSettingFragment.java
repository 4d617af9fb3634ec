/*
 * Form for entering or editing a panel connection: panel name, local and remote IP, port, user
 * name and password. The fields can be filled from the DataUser in the activity intent when
 * SettingsDialogFragment.isUpdateUser is set, from a QR-code JSON or a Gson-encoded SIDPModel in
 * the arguments, or from a scan result in onActivityResult. Save requires every field to be
 * filled. It then either reconnects the application to the edited panel, or stores a new user
 * through DBAdapter and opens UserListsActivity. The dialogs share the field ft, which
 * prepareAlertFragment must renew before each show; two taps on the logo offer to show or email
 * the user's QR code.
 */
package com.zenmevik.mobile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.orhanobut.logger.Logger;
import com.zenmevik.mobile.R;
import com.zenmevik.mobile.SmartHomeApplication;
import com.zenmevik.mobile.UserSettings;
import com.zenmevik.mobile.activities.SettingsActivity;
import com.zenmevik.mobile.activities.UserListsActivity;
import com.zenmevik.mobile.data.DBAdapter;
import com.zenmevik.mobile.data.InterraData;
import com.zenmevik.mobile.dialogs.AlertDialogFragment;
import com.zenmevik.mobile.dialogs.SendMail;
import com.zenmevik.mobile.helpers.GenerateJsonFiles;
import com.zenmevik.mobile.helpers.StartSmartHomeProcess;
import com.zenmevik.mobile.interfaces.BaseTabFragment;
import com.zenmevik.mobile.models.DataUser;
import com.zenmevik.mobile.models.NetworkModel;
import com.zenmevik.mobile.utils.QRCodeEncoder;
import com.zenmevik.mobile.utils.Tools;
import com.zenmevik.mobile.wifisearch.SIDPModel;

public class NetworkSettingFragment extends Fragment implements BaseTabFragment{

	private String title;
	private int iconId;
	/**
	 * Counts taps on the logo; it goes back to 0 each time it reaches 2 and the QR dialog opens.
	 */
	private int counter = 0;
	private String QRText;
	/**
	 * Pending transaction for the next dialog show; prepareAlertFragment replaces it, and show
	 * commits it.
	 */
	FragmentTransaction ft;
	public Object ON_DATA_LOCK = new Object();
	private Gson mGson = new Gson();
	private ViewHolder mViewHolder = new ViewHolder();
	private static class ViewHolder {
		/**
		 * Id of the user being edited; 0 means a new user, to whom saveConnection gives a random
		 * id.
		 */
		int id;
		EditText userPanelName, localIP, remoteIP, port, userName, password;
		Button saveButton, clearButton;
		ImageView logoImage;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
		View retView = inflater.inflate(R.layout.network_setting_fragment, container, false);
		setViewListeners(retView);
		prepareAlertFragment();
		// This runs before the argument prefill, so QR or SIDP values overwrite fields loaded from
		// the intent's user, while mViewHolder.id stays from that user.
		if(SettingsDialogFragment.isUpdateUser){
			
			setDataForUpdate((DataUser) getActivity().getIntent().getSerializableExtra("datauser"));
			
		}
		
		
		try {
			
			// getInt gives 0 when "type" is absent, which matches neither branch; a null
			// getArguments throws, and the catch below logs it.
			int type = getArguments().getInt("type");
			
			if(type == 1){
				
				String qrCode = getArguments().getString("qrcode");
				if(qrCode != null){
					
					setData(qrCode);
					
				}				
				
			} else if(type == 2){
				
				String message = getArguments().getString("sidp");
				// Gson returns null for null or empty input, so the check skips the prefill then;
				// malformed JSON throws and is only logged.
				SIDPModel sidp = mGson.fromJson(message, SIDPModel.class);
				if(sidp != null){
					
					setData(sidp);
					
				}
				
			}
			
		} catch (Exception e) {
			Logger.e("Error on getting Connection Type: " + e);
		}
			
		return retView;
	}
	
	private void prepareAlertFragment(){
		
		// The old "alert" dialog is removed in the same transaction that show will commit, so the
		// old dialog and the new one swap in one step, and back-stack entry lets Back undo it.
		ft = getActivity().getSupportFragmentManager().beginTransaction();
		Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("alert");
		if(prev != null){
			ft.remove(prev);
		}		
		ft.addToBackStack(null);
		
	}
	
	private void setViewListeners(View parent) {
		mViewHolder.logoImage = (ImageView) parent.findViewById(R.id.logoImage);
		mViewHolder.userPanelName = (EditText) parent.findViewById(R.id.panelUserName);
		mViewHolder.localIP = (EditText) parent.findViewById(R.id.localIP);
		mViewHolder.remoteIP = (EditText) parent.findViewById(R.id.publicIP);
		mViewHolder.port = (EditText) parent.findViewById(R.id.portName);
		mViewHolder.userName = (EditText) parent.findViewById(R.id.userName);
		mViewHolder.password = (EditText) parent.findViewById(R.id.password);
		mViewHolder.saveButton = (Button) parent.findViewById(R.id.saveButton);
		mViewHolder.clearButton = (Button) parent.findViewById(R.id.clearButton);

		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter() {
		    @Override
		    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		        // Deletions have an empty source range and are always allowed, so the field can be
		        // cleared.
		        if (end > start) {
		            String destTxt = dest.toString();
		            // The text the field would hold after this edit.
		            String resultingTxt = destTxt.substring(0, dstart) +
		                    source.subSequence(start, end) +
		                    destTxt.substring(dend);
		            // Inner groups are optional, so a trailing dot such as "10." passes while
		            // typing; letters, a leading dot or ".." fail.
		            if (!resultingTxt.matches("^\\d{1,3}(\\." +
		                    "(\\d{1,3}(\\." +
		                    "(\\d{1,3}(\\." +
		                    "(\\d{1,3})?)?)?)?)?)?")) {
		                // An empty result drops the inserted characters and leaves the field as it
		                // was.
		                return "";
		            } else {
		                // split drops trailing empty strings, so "10." gives only "10", and the
		                // parse never sees an empty group.
		                String[] splits = resultingTxt.split("\\.");
		                for (int i = 0; i < splits.length; i++) {
		                    if (Integer.valueOf(splits[i]) > 255) {
		                        return "";
		                    }
		                }
		            }
		        }
		        // null keeps the input exactly as typed.
		        return null;
		    }

		};
		
		// Only the local IP field gets this filter; the remote IP stays free text.
		mViewHolder.localIP.setFilters(filters);
		mViewHolder.clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clearFields();
			}
		});
		
		mViewHolder.saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				new GenerateJsonFiles().checkUserFolders();
				// A single empty field blocks saving and shows the fillConnectionData warning
				// instead.
				if(!isFilledAllInput()){
					
					// A transaction commits once, so each refusal gets a fresh one.
					prepareAlertFragment();
					final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(SmartHomeApplication.getInstance().getString(R.string.fillConnectionData), AlertDialogFragment.ICONS.WARNING.getIcon());
					newFragment.setOkButtonClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
						}
					});
					newFragment.show(ft, "alert");
					
					return ;
					
				}
				
				// Reached only when all six fields are non-empty.
				saveConnection();			
			}
		});
		
		mViewHolder.logoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				counter++;
				
				// Every second tap opens the dialog, e.g. taps 1 and 2 open it, then taps 3 and 4
				// open it again.
				if(counter == 2){
				
					counter = 0;
					
					prepareAlertFragment();
					
					final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(SmartHomeApplication.getInstance().getString(R.string.qrCodeDialog), AlertDialogFragment.ICONS.WARNING.getIcon());
					newFragment.setQrButtonClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							newFragment.dismiss();
							// The dialog is dismissed before the QR dialog is shown, so the two
							// are not open together.
							showQRCode();
						}
					});
					
					newFragment.setEmailButtonClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							newFragment.dismiss();
							sendQrCode();
						}
					});
					
					newFragment.show(ft, "alert");
					
				}
				
			}
		});
		
	}
	
	private void showQRCode(){
		
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
		if(prev != null){
			ft.remove(prev);
		}		
		ft.addToBackStack(null);
		
		// The QR code is built from the DataUser in the activity intent, not from the form, so
		// unsaved edits are not in it.
		QRCodeDialogFragment.newInstance((DataUser) getActivity().getIntent().getSerializableExtra("datauser")).show(ft, "dialog");
		
	}
	
	private void sendQrCode(){
		try {
			
			// Encodes the intent user's JSON as a QR bitmap with dimension 500 and mails it with
			// the sendQRSubject subject; any failure, such as a missing extra, is only logged.
			QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(Tools.getJSONUser((DataUser) getActivity().getIntent().getSerializableExtra("datauser")), 
					null, 
					"TEXT_TYPE", 
					BarcodeFormat.QR_CODE.toString(), 
					500);

			Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();

			SendMail sendMail = new SendMail(getActivity());
			
			sendMail.send(SmartHomeApplication.getInstance().getString(R.string.sendQRSubject), bitmap);
			
		} catch (Exception e) {
			
			Logger.e("Error on sending QR Code : " + e);
			
		}
		
	}
	
	private void saveConnection(){

		DataUser userData = new DataUser();

		userData.setUserPanelName(mViewHolder.userPanelName.getText().toString());
		userData.setIpAddress(mViewHolder.localIP.getText().toString());
		userData.setExternalIpAddress(mViewHolder.remoteIP.getText().toString());
		userData.setPort(mViewHolder.port.getText().toString());
		userData.setUserName(mViewHolder.userName.getText().toString());
		userData.setUserPassword(mViewHolder.password.getText().toString());
		userData.setActive("0");

		// An edited user keeps its id; a new one gets a random id from 0 to 9999, which the
		// addUser result replaces below.
		if(mViewHolder.id != 0){
			
			userData.setId(mViewHolder.id);
			
		} else {

			userData.setId((int) (Math.random() * 10000));
		}

		if(SettingsDialogFragment.isUpdateUser){
		
			int newPort;
			// A non-numeric port ends the save here with a log line only; the user sees no dialog,
			// and nothing has been changed yet.
			try {
				newPort = Integer.parseInt(userData.getPort());
			} catch (NumberFormatException e) {
				Logger.e("Invalid port : " + e);
				return;
			}

			// The order matters: unregister, point the application at the new server, reset the
			// connector and disconnect, and only then create StartSmartHomeProcess with the edited
			// user.
			SmartHomeApplication.getInstance().sendUnregisterAndDisconnect();

			SmartHomeApplication.getInstance().serverIP = userData.getIpAddress();
			// The port was parsed before the previous connection was unregistered.
			SmartHomeApplication.getInstance().serverPort = newPort;
			SmartHomeApplication.getInstance().serverId = userData.getId();

			try {
				
				// A failure here is logged, and the reconnect continues with the previous folder
				// name.
				GenerateJsonFiles.UserFolderName = userData.getUserPanelName();
				
			} catch (Exception e) {
				Logger.e("Error on getting user folder : " + e);
			}
			
			Logger.i("startLoading " + userData.getUserPanelName());
			InterraData.connector.isDisconnecting = false;
			InterraData.connector.isConnecting = false;
			InterraData.connector.disconnect(false, false, true, SmartHomeApplication.getInstance().checkConnection());

			UserSettings.currentUser.username = userData.getUserName();
			UserSettings.currentUser.password = userData.getUserPassword();
			
			new StartSmartHomeProcess(getActivity(), userData, true);

		} else {
			
			Logger.i("NetworkSettingFragment addUser " + userData.getUserPanelName());
			// The id returned by the database replaces the random one.
			userData.setId(DBAdapter.getInstance().addUser(userData));
			
			Intent intent = new Intent(getActivity(), UserListsActivity.class);
			startActivity(intent);
			// The settings activity is finished through its static reference after the user list
			// is started.
			SettingsActivity.activity.finish();
	
		}
	
	}

	private boolean isFilledAllInput(){
		boolean isFilled = true;
		// All six fields must be non-empty; text made only of spaces counts as filled.
		isFilled = (isFilled(mViewHolder.userPanelName) && isFilled(mViewHolder.userName) && isFilled(mViewHolder.password) && isFilled(mViewHolder.localIP) && isFilled(mViewHolder.remoteIP) && isFilled(mViewHolder.port));
		
		return (isFilled) ? true : false;
	}
	
	private boolean isFilled(EditText editText){
		boolean isFilled = false;
		
		if(editText != null){
			
			String input = editText.getText().toString();
			
			if(input != null && !input.isEmpty() && !input.equalsIgnoreCase("")){
				isFilled = true;
			}
		}
		
		return isFilled;
	}
	
	private void clearFields(){
		
		// mViewHolder.id is not cleared, so after an edit is cleared and refilled, saving still
		// targets the same user id.
		mViewHolder.userPanelName.setText("");
		mViewHolder.userName.setText("");
		mViewHolder.password.setText("");
		mViewHolder.localIP.setText("");
		mViewHolder.remoteIP.setText("");
		mViewHolder.port.setText("");
		
	}

	private void setData(String jsonData){
		
		NetworkModel model = Tools.convertToNetworkModel(jsonData);
		
		// A null model shows the wrongapplication error dialog and leaves every field unchanged.
		if(model == null){
			
			prepareAlertFragment();
			final AlertDialogFragment newFragment = AlertDialogFragment.newInstance(SmartHomeApplication.getInstance().getString(R.string.wrongapplication), AlertDialogFragment.ICONS.ERROR.getIcon());
			newFragment.setOkButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					newFragment.dismiss();
				}
			});
			newFragment.show(ft, "alert");
			
			
		} else {
			
			// QR data fills five fields; the panel name keeps its current text.
			mViewHolder.port.setText(model.port);
			mViewHolder.password.setText(model.password);
			mViewHolder.localIP.setText(model.localIP);
			mViewHolder.remoteIP.setText(model.remoteIP);
			mViewHolder.userName.setText(model.userName);
			
		}
		
	}

	private void setData(SIDPModel model){
		// The panel name is joined with dashes, e.g. project "P1", block "B" and residence "12"
		// give "P1-B-12"; user name and password are left unchanged.
		mViewHolder.userPanelName.setText(model.projectName + "-" + model.blockName + "-" + model.residenceName);
		mViewHolder.port.setText(model.port + "");
		mViewHolder.localIP.setText(model.localIP);
		mViewHolder.remoteIP.setText(model.remoteIP);
	}
	
	private void setDataForUpdate(DataUser user){
		
		// With no user in the intent, the form stays empty and id stays 0, so saving falls back to
		// a random id.
		if(user != null){
			
			mViewHolder.id = user.getId();
			mViewHolder.userPanelName.setText(user.getUserPanelName());
			mViewHolder.port.setText(user.getPort());
			mViewHolder.password.setText(user.getUserPassword());
			mViewHolder.localIP.setText(user.getIpAddress());
			mViewHolder.remoteIP.setText(user.getExternalIpAddress());
			mViewHolder.userName.setText(user.getUserName());
			
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 with RESULT_OK is handled as a scan whose SCAN_RESULT text is parsed the
		// same way as the "qrcode" argument.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				QRText = data.getStringExtra("SCAN_RESULT");
				if(QRText != null){
					setData(QRText);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public int getIconResourceId() {
		return iconId;
	}

	@Override
	public void setIconResourceId(int id) {
		iconId = id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
}
