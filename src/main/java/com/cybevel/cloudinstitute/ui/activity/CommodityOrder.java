package com.cybevel.cloudinstitute.ui.activity;

/**
 * 学金币充值订单页：余额不足的购买页面跳到这里充值，页面与充值学金币相同（activity_comm_order）。
 */
public class CommodityOrder extends RechargeGoldCoin {
}
