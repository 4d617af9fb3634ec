/*
 * Callback that receives a key value, a scene value and an integer action code.
 */
package com.zenmevik.modules.device.callbacks;

public interface ActionKeyValueListener {

    public void action(String aKeyValue, String aSceneValue,int aAction) ;

}
