package com.melrivex.lottery.models;

/**
 * A lottery choice. ActivityLocation only declares a list of these, so it has no members yet.
 */
public class LotterySelectionPojo {
}
