/*
 * Event that carries a single tab index, maintab, on top of MyMemberShipBaseEvent; the no-argument
 * constructor leaves it at 0 until setMaintab is called.
 */
package com.cybevel.cloudinstitute.event;

//更新主页首页面会员码里面的tab切换下标    通知xxxActivity，将自己随机一进去的tab切换下标记录下来，再进去的时候，默认选择这个tab 顶部下标
//例如首页  会员码  选择了申论，然后跳到申论面板以试题的形式进行展示
public class MainTabIndexEvent extends MyMemberShipBaseEvent {
	private int maintab;

	public MainTabIndexEvent() {
	}
	public MainTabIndexEvent(int maintab) {
		this.maintab = maintab;
	}

	public int getMaintab() {
		return maintab;
	}

	public void setMaintab(int maintab) {
		this.maintab = maintab;
	}
}
