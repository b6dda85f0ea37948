/*
 * Response envelope with a numeric code, a message and a list of DetailModel records.
 */
package com.dalmevio.mse.list.model;

import java.util.List;

public class RoomResp {
	public int code;
	public String msg;
	public List<DetailModel> data;
}
