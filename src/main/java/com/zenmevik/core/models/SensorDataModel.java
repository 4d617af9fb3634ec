/*
 * Snapshot of temperature, proximity and light readings, each with an error flag, plus process
 * type and version.
 */
package com.zenmevik.core.models;

public class SensorDataModel {

    public Integer ProcessType;
    public Float Temp;
    public Boolean TempError;

    public Integer Prox;
    public Boolean ProxError;

    public Integer Light;
    public Boolean LightError;

    public Integer Version;


    /**
     * Copies every field of sdm into this instance by reference; a null sdm throws
     * NullPointerException.
     */
    public void setData(SensorDataModel sdm)
    {
        ProcessType=sdm.ProcessType ;
        Temp=sdm.Temp ;
        TempError=sdm.TempError;
        Prox =sdm.Prox ;
        ProxError=sdm.ProxError ;
        Light =sdm.Light ;
        LightError=sdm.LightError;
         Version=sdm.Version;
    }
}
