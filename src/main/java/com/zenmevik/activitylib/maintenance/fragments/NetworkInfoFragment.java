/*
 * Shows the device's network settings and a live connection indicator. Local values (IP, the eth0
 * MAC, DNS, netmask and DHCP state) are read directly while the view is built. The gateway and the
 * public IP are fetched by GetNetworkInfo on a background thread and written to their labels when
 * it finishes. The fragment also registers with the shared NetworkConnectivity monitor, whose
 * three NetworkMonitorListener callbacks swap the status icon; the registration made in
 * onCreateView is removed in onDestroyView.
 */
package com.zenmevik.activitylib.maintenance.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevik.activitylib.R;
import com.zenmevik.activitylib.maintenance.network.DeviceAllInformation;
import com.zenmevik.activitylib.maintenance.network.NetworkConnectivity;
import com.zenmevik.activitylib.maintenance.network.NetworkMonitorListener;
import com.zenmevik.activitylib.maintenance.utils.NetworkUtils;
import com.zenmevik.core.utils.IPUtils;

public class NetworkInfoFragment extends BaseFragment implements NetworkMonitorListener {
    private TextView txtMacAddress,txtIPAddress,txtNetMask,txtDNSAddress,txtGateway,txtDHCP,txtRemoteIp;
    private ImageView txtConnectStatus;
    /**
     * Filled by GetNetworkInfo in the background and read by its onPostExecute.
     */
    private String gateWay,remoteIp;

    public static NetworkInfoFragment newInstance(String title)
    {
        NetworkInfoFragment myFragment = new NetworkInfoFragment();

        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_network_info, container, false);

        txtMacAddress = (TextView) rootView.findViewById(R.id.tv_macText);
        txtIPAddress = (TextView) rootView.findViewById(R.id.tv_IPAddressText);
        txtDNSAddress = (TextView) rootView.findViewById(R.id.tv_dnsText);
        txtNetMask = (TextView) rootView.findViewById(R.id.tv_netmask);
        txtGateway = (TextView) rootView.findViewById(R.id.tv_gateway);
        txtDHCP = (TextView) rootView.findViewById(R.id.tv_dhcp);
        txtConnectStatus = (ImageView) rootView.findViewById(R.id.iv_connectStatus);
        txtRemoteIp = (TextView) rootView.findViewById(R.id.tv_remoteIp);

        txtIPAddress.setText(DeviceAllInformation.getIPAddress(true));
        txtMacAddress.setText(DeviceAllInformation.getMACAddress("eth0"));
        txtDNSAddress.setText(NetworkUtils.getDNS());
        txtNetMask.setText(NetworkUtils.getNetMask());
        txtDHCP.setText(NetworkUtils.getDHCPState(getActivity()));

        // The monitor is configured, this listener is added, and only then is monitoring started.
        NetworkConnectivity.sharedNetworkConnectivity().configure(getActivity());
        NetworkConnectivity.sharedNetworkConnectivity().addNetworkMonitorListener(this);
        NetworkConnectivity.sharedNetworkConnectivity().startNetworkMonitor();

        // Fetching the public IP goes over the network, so it runs in doInBackground rather than
        // here on the UI thread.
        new GetNetworkInfo().execute();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, so the callbacks below stop writing to the old
        // ImageView.
        NetworkConnectivity.sharedNetworkConnectivity().removeNetworkMonitorListener(this);
        super.onDestroyView();
    }

    @Override
    public void connectionEstablished() {
        // Each of the three monitor callbacks only swaps the status icon to one of three
        // drawables.
        txtConnectStatus.setImageResource(R.drawable.connected);
    }

    @Override
    public void connectionLost() {
        txtConnectStatus.setImageResource(R.drawable.inconnected);
    }

    @Override
    public void connectionCheckInProgress() {
        txtConnectStatus.setImageResource(R.drawable.connecting);
    }

    public class GetNetworkInfo extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            gateWay = NetworkUtils.getGateway();
            remoteIp = IPUtils.getPublicIP();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // AsyncTask makes the values written in doInBackground visible here on the UI thread.
            txtGateway.setText(gateWay);
            txtRemoteIp.setText(remoteIp);
        }
    }
}
