/*
 * Holds a detail-list query: community, id, type and page number.
 */
package com.dalmevio.mse.list.model;

public class DetailListReq {
	public String community_id;
	public String id;
	public int page_num;
	public String type;

}
