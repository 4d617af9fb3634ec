/*
 * Lets the user pick an air-conditioner brand, then one of its models, from two list dialogs, and
 * shows that model's functions in a list. onCreate builds the brand names once. A brand pick
 * stores its index, rebuilds the model names for that brand and unlocks the model picker. A model
 * pick looks up brand and model by index and passes the values of the model's funcCommand map to a
 * FunctionListAdapter. Both dialog callbacks share these index fields and flags.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.adapters.FunctionListAdapter;
import com.zenmevik.activitylib.maintenance.models.AirConditionController;
import com.zenmevik.activitylib.maintenance.models.AirConditionFunctionModel;
import com.zenmevik.activitylib.maintenance.models.AirConditionModel;
import com.zenmevik.activitylib.maintenance.models.AirConditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The file is responsible for adjusting the air conditioner
 * 
 */
public class AirConditionControlFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Android re-creates fragments through a public no-argument constructor, so the title travels
	 * in the arguments that newInstance sets.
	 */
	public AirConditionControlFragment()
	{

	}

	private AirConditionController			airConditionController	= new AirConditionController();
	private Button							btnKlimaMarka;
	private Button							btnKlimaModel;
	/**
	 * Both arrays are built in list order, so a dialog position is also a list index; the model
	 * names stay null until the first brand pick.
	 */
	private CharSequence[]					airConditionNames;
	private CharSequence[]					airConditionModelNames;
	private int								selectedAirCondition		= 0;
	private int								selectedAirConditionBrand	= 0;
	/**
	 * Cleared each time the brand picker opens, so dismissing that dialog without a choice keeps
	 * the model picker locked.
	 */
	private boolean							isAirConditionSelected		= false;
	private boolean							isAirConditionModelSelected	= false;
	private List<AirConditions>				airConditions				= new ArrayList<AirConditions>();
	private List<AirConditionModel>			airConditionModels			= new ArrayList<AirConditionModel>();
	private ListView						functionList;
	private FunctionListAdapter				functionListAdapter;

	public static AirConditionControlFragment newInstance(String title)
	{
		AirConditionControlFragment airCondFrag = new AirConditionControlFragment();

		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		airCondFrag.setArguments(args);

		return airCondFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Filled before any view exists so the brand picker has items on its first click; a
		// re-created view reuses these names.
		fillAirConditionNames();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_air_condition, container, false);
		// The layout must contain both button ids and the list id, or the listener calls throw a
		// NullPointerException.
		btnKlimaMarka = (Button) rootView.findViewById(R.id.btnSelAirCond);
		btnKlimaMarka.setOnClickListener(this);

		btnKlimaModel = (Button) rootView.findViewById(R.id.btnSelAirCondModel);
		btnKlimaModel.setOnClickListener(this);

		functionList = (ListView) rootView.findViewById(R.id.listViewFunction);
		functionList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

			}

		});
		return rootView;
	}

	private void showFunction(List<AirConditionFunctionModel> functions)
	{
		// A new adapter replaces the old one on each model pick; the field lets a later brand pick
		// clear the list.
		functionListAdapter = new FunctionListAdapter(functions);
		functionList.setAdapter(functionListAdapter);
	}

	@Override
	public void onClick(View view)
	{
		// One listener serves both buttons, so the tapped view's id picks the action.
		int viewId = view.getId();
		if (viewId == R.id.btnSelAirCond)
		{
			selectAirCondition();
		}
		else if (viewId == R.id.btnSelAirCondModel)
		{
			selecteAirConditionModel();
		}
	}

	public void showPickerAirCondition(int titleId, final CharSequence[] items)
	{
		final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setTitle(getActivity().getResources().getString(titleId));
		builderSingle.setItems(items, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				btnKlimaMarka.setText(items[which].toString());
				// A new brand invalidates the earlier model, so the model label returns to its
				// prompt and the function list is emptied.
				btnKlimaModel.setText(getActivity().getResources().getString(R.string.chooseAirCondModel));
				if (functionListAdapter != null)
				{
					functionListAdapter.clearAdapter();
				}
				selectedAirConditionBrand = which;
				fillAirConditionModels(which);
				isAirConditionSelected = true;
			}
		});
		builderSingle.show();
	}

	public void showPickerAirConditionModel(int titleId, final CharSequence[] items)
	{
		final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setTitle(getActivity().getResources().getString(titleId));
		builderSingle.setItems(items, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				btnKlimaModel.setText(items[which].toString());
				isAirConditionModelSelected = true;
				selectedAirCondition = which;
				// Example: brand position 1 and model position 0 resolve to
				// getAirConditionList().get(1).airModelList.get(0), and that model's funcCommand
				// values are copied into a new list in the map's iteration order.
				showFunction(new ArrayList<AirConditionFunctionModel>(airConditionController.getAirConditionList().get(selectedAirConditionBrand).airModelList.get(selectedAirCondition).funcCommand.values()));
			}
		});
		builderSingle.show();
	}

	private void fillAirConditionNames()
	{
		airConditions = airConditionController.getAirConditionList();
		// An empty controller list gives a brand dialog with no items.
		airConditionNames = new CharSequence[airConditions.size()];
		for (int i = 0; i < airConditions.size(); i++)
		{
			airConditionNames[i] = airConditions.get(i).name;
		}
	}

	private void fillAirConditionModels(int whichAirCondition)
	{
		airConditionModels = airConditionController.getAirConditionList().get(whichAirCondition).airModelList;
		airConditionModelNames = new CharSequence[airConditionModels.size()];
		for (int i = 0; i < airConditionModels.size(); i++)
		{
			airConditionModelNames[i] = airConditionModels.get(i).modelName;
		}
	}

	private void showAlert(int aleartTitle, int alertMessage)
	{
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setTitle(getActivity().getResources().getString(aleartTitle));
		builderSingle.setMessage(getActivity().getResources().getString(alertMessage));
		builderSingle.show();
	}

	private void selectAirCondition()
	{
		isAirConditionSelected = false;
		isAirConditionModelSelected = false;
		showPickerAirCondition(R.string.chooseAirCond, airConditionNames);
	}

	private void selecteAirConditionModel()
	{
		// Also keeps the model picker from opening while airConditionModelNames is still null.
		if (isAirConditionSelected)
		{
			showPickerAirConditionModel(R.string.chooseAirCondModel, airConditionModelNames);
		}
		else
		{
			showAlert(R.string.alertTitle, R.string.alertMessageNoAirConditionSelected);
		}
	}
}
