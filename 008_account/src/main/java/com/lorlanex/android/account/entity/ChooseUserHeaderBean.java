package com.lorlanex.android.account.entity;

/** One avatar in the choose-avatar grid: its URL (or built-in name) and whether it is picked. */
public class ChooseUserHeaderBean {
    public String headerUrl;
    public boolean isSelected;
}
