/*
 * Checks whether a device answers on a TCP port. The user enters an IP address and picks a card
 * type from a fixed list, and Connect tries a socket connection on a background thread. The
 * outcome comes back to the UI thread as a non-cancelable alert whose OK button closes the socket.
 * The socket field is shared between the worker thread that creates it and that OK handler.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenmevik.activitylib.R;
import com.zenmevik.commonlibrary.models.EIODevice;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Lets the user select an EIO card type and test the connection to an EIO device.
 * 
 */
public class EIOFragment extends BaseFragment
{
	public EIOFragment()
	{
	}

	/**
	 * Every test uses this one port, whatever type is chosen.
	 */
	protected static final int PORT = 2222;
	/**
	 * Milliseconds for Socket.connect; a host that does not answer in time throws
	 * SocketTimeoutException, an IOException, and so lands in the failure alert.
	 */
	protected static final int SOCKET_TIMEOUT = 1000;
	private Button connectEio;
	private EditText eioIp;
	private EditText eioType;
	private Socket socket;
	private int eioTypeValue;
	private List<EIODevice> eioDeviceList = new ArrayList<EIODevice>();
	/**
	 * A type's position sets eioTypeValue; for example "EIO_8S" at index 2 gives 3.
	 */
	private final String[] eioTypes =
	{ "EIO_8", "EIO_12", "EIO_8S", "EIO_12S", "EIO_12D" };

	public static EIOFragment newInstance(String title)
	{
		EIOFragment eioFragment = new EIOFragment();

		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		eioFragment.setArguments(args);

		return eioFragment;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_eio_test, container, false);

		connectEio = (Button) rootView.findViewById(R.id.btnConnectEio);
		eioIp = (EditText) rootView.findViewById(R.id.editEioIp);
		eioType = (EditText) rootView.findViewById(R.id.editEioType);

		eioType.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectEioType(getActivity().getString(
						R.string.alertMessageEioType));
			}
		});

		connectEio.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only emptiness is checked here; an IP that cannot be resolved or reached ends in
				// the worker's IOException branch.
				if (!eioIp.getText().toString().equals(""))
				{
					if (!eioType.getText().toString().equals(""))
					{
						sychronizedThread();
					}
					else
					{
						showAlert(getActivity().getString(R.string.alertMessageEioType));
					}
				}
				else
				{
					showAlert(getActivity().getString(
							R.string.alertMessageEioIp));
				}
			}
		});

		return rootView;
	}
	
	private void showAlert(String alertText)
	{
		AlertDialog.Builder alertBuild = new AlertDialog.Builder(getActivity());
		alertBuild.setMessage(alertText);
		// Not cancelable, so OK, which also closes any socket, is the only way to dismiss it.
		alertBuild.setCancelable(false);
		alertBuild.setTitle(getActivity().getString(R.string.alertTitle));
		alertBuild.setNeutralButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				try
				{
					// Null before the first connect attempt, such as when a validation alert is
					// shown.
					if (socket != null)
					{
						socket.close();
					}

				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		});
		alertBuild.show();
	}

	private void selectEioType(String titleText)
	{
		AlertDialog.Builder alertBuild = new AlertDialog.Builder(getActivity());
		// Item 0 is shown checked, but the callback runs only on a tap, so pressing OK without
		// tapping leaves the type field empty and Connect asks again.
		alertBuild.setSingleChoiceItems(eioTypes, 0,
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						eioType.setText(eioTypes[which]);

						/*
						 * Type values are 1-based.
						 */
						eioTypeValue = which + 1;
					}
				});
		alertBuild.setTitle(titleText);
		alertBuild.setNeutralButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		alertBuild.show();
	}

	private void sychronizedThread()
	{
		// Taken here, on the UI thread: the user may leave the screen before the connect ends.
		final Activity activity = getActivity();
		Thread thread1 = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// Network calls on the main thread throw NetworkOnMainThreadException on
					// Android, so the socket is created and connected here.
					socket = new Socket();
					socket.connect(new InetSocketAddress(eioIp.getText()
							.toString(), PORT), SOCKET_TIMEOUT);

					if (socket.isConnected())
					{
						activity.runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								// showAlert calls getActivity(), which is null once the fragment
								// is detached, so the alert is skipped when isAdded() is false.
								if (isAdded()) showAlert(activity.getString(
										R.string.alertMessageEioConnectionSuccess));
							}
						});
					}
					else
					{
						activity.runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if (isAdded()) showAlert(activity.getString(
										R.string.alertMessageEioConnectionFailed));
							}
						});
					}

				}
				catch (IOException e)
				{
					e.printStackTrace();
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (isAdded()) showAlert(activity.getString(
									R.string.alertMessageEioConnectionFailed));
						}
					});
				}
			}
		});
		// The thread is not kept; it ends when connect returns or throws.
		thread1.start();
	}
}
