package com.welrozo.im.module.newteleconference.event.SelectMemberEvent;

/**
 * Summary:Use to get Data from Adapter
 */
public class GetDataFromAdapterEvent {
}
