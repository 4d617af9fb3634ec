/*
 * Joins every sensor callback; SensorModule registers only this combined type.
 */
package com.zenmevik.modules.sensors;

public interface ISensorListener  extends ISensor, ISensorTemperature, ISensorLight, ISensorProximity
{
}
