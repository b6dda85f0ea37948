/*
 * Holds list query filters: area, price, sort, type and page number.
 */
package com.dalmevio.mse.list.model;

public class ListReq {

	public String area;
	public int page_num;
	public String price;
	public String sort;
	public String type;

}
