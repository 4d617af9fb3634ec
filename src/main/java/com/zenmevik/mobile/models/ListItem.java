/*
 * Mutable list entry holding an id, an arbitrary content object, an icon id and a name.
 */
package com.zenmevik.mobile.models;

public class ListItem {
	public int id;
	public Object content;
	public int icon;
    public String name;
	public ListItem(){}
	
	public ListItem(int id,Object content, int icon,String name){
		this.id=id;
		this.content= content;
		this.icon = icon;
        this.name = name;
	}
	
	/**
	 * Copies through the no-argument constructor instead of super.clone(), so the declared
	 * exception is never thrown and content refers to the same object in both items.
	 */
	@Override
	 public ListItem clone() throws CloneNotSupportedException{
	  ListItem newContact = new ListItem();
	  newContact.id = this.id;
	  newContact.content = this.content;
	  newContact.icon = this.icon;
	  newContact.name = this.name;
	  
	  return newContact;
	 }
}
