package com.obvotix.jobswipr.pojo;

import java.util.Date;

/**
 * The profile imported from LinkedIn or Xing: the name there and when it was last imported.
 */
public class ProviderProfile {

	private String name;
	private Date lastUpdate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
