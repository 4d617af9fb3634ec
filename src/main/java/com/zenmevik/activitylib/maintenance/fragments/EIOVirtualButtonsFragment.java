/*
 * Inflates the virtual control layout, binds twelve ToggleButtons, registers this fragment as the
 * click listener for all of them and keeps them in a list in number order. Clicks from all twelve
 * arrive at the one onClick, where the passed view identifies the tapped button.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.zenmevik.activitylib.R;

import java.util.ArrayList;
import java.util.List;

public class EIOVirtualButtonsFragment extends Fragment implements View.OnClickListener
{
	/**
	 * One field per id, vir_button1 to vir_button12.
	 */
	private ToggleButton			virtualInput1, virtualInput2, virtualInput3, virtualInput4, virtualInput5, virtualInput6, virtualInput7, virtualInput8, virtualInput9, virtualInput10,
			virtualInput11, virtualInput12;

	/**
	 * Index i holds vir_button(i + 1); entries are appended and never removed, so each initUI call
	 * adds twelve more.
	 */
	private List<ToggleButton>		virtualInputs					= new ArrayList<ToggleButton>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_virtual_control, container, false);
		initUI(rootView);
		return rootView;
	}

	public void initUI(View view)
	{
		// Lookup, listener and list add happen together for each button, so list order matches the
		// numbering; a missing id makes setOnClickListener throw a NullPointerException.
		virtualInput1 = (ToggleButton) view.findViewById(R.id.vir_button1);
		virtualInput1.setOnClickListener(this);
		virtualInputs.add(virtualInput1);
		virtualInput2 = (ToggleButton) view.findViewById(R.id.vir_button2);
		virtualInput2.setOnClickListener(this);
		virtualInputs.add(virtualInput2);
		virtualInput3 = (ToggleButton) view.findViewById(R.id.vir_button3);
		virtualInput3.setOnClickListener(this);
		virtualInputs.add(virtualInput3);
		virtualInput4 = (ToggleButton) view.findViewById(R.id.vir_button4);
		virtualInput4.setOnClickListener(this);
		virtualInputs.add(virtualInput4);
		virtualInput5 = (ToggleButton) view.findViewById(R.id.vir_button5);
		virtualInput5.setOnClickListener(this);
		virtualInputs.add(virtualInput5);
		virtualInput6 = (ToggleButton) view.findViewById(R.id.vir_button6);
		virtualInput6.setOnClickListener(this);
		virtualInputs.add(virtualInput6);
		virtualInput7 = (ToggleButton) view.findViewById(R.id.vir_button7);
		virtualInput7.setOnClickListener(this);
		virtualInputs.add(virtualInput7);
		virtualInput8 = (ToggleButton) view.findViewById(R.id.vir_button8);
		virtualInput8.setOnClickListener(this);
		virtualInputs.add(virtualInput8);
		virtualInput9 = (ToggleButton) view.findViewById(R.id.vir_button9);
		virtualInput9.setOnClickListener(this);
		virtualInputs.add(virtualInput9);
		virtualInput10 = (ToggleButton) view.findViewById(R.id.vir_button10);
		virtualInput10.setOnClickListener(this);
		virtualInputs.add(virtualInput10);
		virtualInput11 = (ToggleButton) view.findViewById(R.id.vir_button11);
		virtualInput11.setOnClickListener(this);
		virtualInputs.add(virtualInput11);
		virtualInput12 = (ToggleButton) view.findViewById(R.id.vir_button12);
		virtualInput12.setOnClickListener(this);
		virtualInputs.add(virtualInput12);
	}

	/**
	 * A ToggleButton switches its own checked state on a tap, so the on/off display changes
	 * without code here.
	 */
	@Override
	public void onClick(View view)
	{
	}
}
