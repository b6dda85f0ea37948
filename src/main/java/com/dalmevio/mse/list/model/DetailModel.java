/*
 * Serializable flat record of string fields plus two string lists, label and pic; implementing
 * Serializable lets a whole instance travel through Java object serialization, such as an Intent
 * extra.
 */
package com.dalmevio.mse.list.model;

import java.io.Serializable;
import java.util.List;

public class DetailModel implements Serializable {
	public List<String> label;
	public String id;
	public String area;
	public String address;
	public String direction;
	public String price;
	public String classV;
	public List<String> pic;
	public String floor;
	public String community_id;
	public String unitType;
	public String singlePrice;
	public String decoration;
	public String lookTime;
	public String use;
	public String owner;
	public String status;
	public String mark;
}
