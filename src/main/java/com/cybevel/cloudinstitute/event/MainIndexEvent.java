/*
 * Event that names a tab index and a page index inside that tab, on top of MyMemberShipBaseEvent;
 * both are public fields and also have getters and setters.
 */
package com.cybevel.cloudinstitute.event;

public class MainIndexEvent extends MyMemberShipBaseEvent {
    public int index;//tab 下标    0为会员，1为申论，2为行测
    public int childIndex;//viewpager 下标


	/**
	 * Leaves index and childIndex at 0, the first tab and its first page.
	 */
	public MainIndexEvent() {
	}

	public MainIndexEvent(int index, int childIndex) {
		this.index = index;
		this.childIndex = childIndex;
	}

	public int getChildIndex() {
		return childIndex;
	}

	public int getIndex() {
		return index;
	}

	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
