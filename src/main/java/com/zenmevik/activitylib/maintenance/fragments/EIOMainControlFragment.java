/*
 * Inflates a layout of twelve inputs and twelve outputs, binds each ImageView to a field and
 * collects the views in two lists in number order. Index i in each list holds the view numbered i
 * + 1. The views are looked up once for each view creation.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmevik.activitylib.R;

import java.util.ArrayList;
import java.util.List;

public class EIOMainControlFragment extends Fragment
{
	/**
	 * One field per layout id, input1 to input12 and output1 to output12.
	 */
	private ImageView						input1, input2, input3, input4, input5, input6, input7, input8, input9, input10, input11, input12;
	private ImageView						output1, output2, output3, output4, output5, output6, output7, output8, output9, output10, output11, output12;
	/**
	 * Appended to and never cleared, so each call to initUI adds twelve more entries after those
	 * already there.
	 */
	private List<ImageView>					inputs							= new ArrayList<ImageView>();
	private List<ImageView>					outputs							= new ArrayList<ImageView>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_eio12s_control, container, false);
		// Runs on the freshly inflated root before it is returned, so the fields point at the
		// views that will be shown.
		initUI(rootView);
		return rootView;
	}

	public void initUI(View view)
	{
		// findViewById gives null for an id missing from the layout, and that null is stored and
		// added to the list without a check.
		input1 = (ImageView) view.findViewById(R.id.input1);
		input2 = (ImageView) view.findViewById(R.id.input2);
		input3 = (ImageView) view.findViewById(R.id.input3);
		input4 = (ImageView) view.findViewById(R.id.input4);
		input5 = (ImageView) view.findViewById(R.id.input5);
		input6 = (ImageView) view.findViewById(R.id.input6);
		input7 = (ImageView) view.findViewById(R.id.input7);
		input8 = (ImageView) view.findViewById(R.id.input8);
		input9 = (ImageView) view.findViewById(R.id.input9);
		input10 = (ImageView) view.findViewById(R.id.input10);
		input11 = (ImageView) view.findViewById(R.id.input11);
		input12 = (ImageView) view.findViewById(R.id.input12);

		output1 = (ImageView) view.findViewById(R.id.output1);
		output2 = (ImageView) view.findViewById(R.id.output2);
		output3 = (ImageView) view.findViewById(R.id.output3);
		output4 = (ImageView) view.findViewById(R.id.output4);
		output5 = (ImageView) view.findViewById(R.id.output5);
		output6 = (ImageView) view.findViewById(R.id.output6);
		output7 = (ImageView) view.findViewById(R.id.output7);
		output8 = (ImageView) view.findViewById(R.id.output8);
		output9 = (ImageView) view.findViewById(R.id.output9);
		output10 = (ImageView) view.findViewById(R.id.output10);
		output11 = (ImageView) view.findViewById(R.id.output11);
		output12 = (ImageView) view.findViewById(R.id.output12);

		// Insertion order fixes the index; for example, inputs.get(4) is input5.
		inputs.add(input1);
		inputs.add(input2);
		inputs.add(input3);
		inputs.add(input4);
		inputs.add(input5);
		inputs.add(input6);
		inputs.add(input7);
		inputs.add(input8);
		inputs.add(input9);
		inputs.add(input10);
		inputs.add(input11);
		inputs.add(input12);

		outputs.add(output1);
		outputs.add(output2);
		outputs.add(output3);
		outputs.add(output4);
		outputs.add(output5);
		outputs.add(output6);
		outputs.add(output7);
		outputs.add(output8);
		outputs.add(output9);
		outputs.add(output10);
		outputs.add(output11);
		outputs.add(output12);
	}
}
