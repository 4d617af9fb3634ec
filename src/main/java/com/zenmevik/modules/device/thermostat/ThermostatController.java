/*
 * Lazily created singleton whose private constructor and init method do nothing, and getInstance
 * builds the single instance on its first call.
 */
package com.zenmevik.modules.device.thermostat;

public class ThermostatController
{
    //<editor-fold desc="Constructor,Singleton section">

    private static ThermostatController instance;

    private ThermostatController()
    {

    }

    public static ThermostatController getInstance()
    {
        if (instance == null)
        {
            instance = new ThermostatController();
        }

        return instance;
    }

    //</editor-fold>


    public void init()
    {

    }

}
