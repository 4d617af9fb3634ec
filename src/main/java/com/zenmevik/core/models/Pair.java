/*
 * Mutable key-value holder; without equals or hashCode, pairs compare by identity.
 */
package com.zenmevik.core.models;

public class Pair<K,V>{
    public K key;
    public V value;
}
