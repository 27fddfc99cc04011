package com.melvitro.vo;

import java.io.Serializable;

/**
 * One LSA of a router's OSPF database: its type (for example "RLSA" for a router LSA), area,
 * link id, advertising router and router id, the number of links, and its age. route is the
 * router the LSA describes; when the link count of an LSA changes, the age of the LSA and of that
 * router is reset. Entries are kept in sets and compared by identity.
 */
public class OspfDatabaseVO implements Serializable {

	private String type = null;
	private String areaId = null;
	private String linkId = null;
	private String advRouter = null;
	private String routerId = null;
	private int link = 0;
	private int count = 0;
	private long age = 0L;
	private Router route = null;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getAdvRouter() {
		return advRouter;
	}

	public void setAdvRouter(String advRouter) {
		this.advRouter = advRouter;
	}

	public void setRouterId(String routerId) {
		this.routerId = routerId;
	}

	public int getLink() {
		return link;
	}

	public void setLink(int link) {
		this.link = link;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setAge(long age) {
		this.age = age;
	}

	public Router getRoute() {
		return route;
	}

	public void setRoute(Router route) {
		this.route = route;
	}
}
