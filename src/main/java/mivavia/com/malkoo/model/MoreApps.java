/*
 * Holds the data for one app listing: a title, a thumbnail URL and a market link. These come from
 * the three-argument constructor or the setters and are read back through matching getters. The
 * no-argument constructor leaves all three null.
 */
package mivavia.com.malkoo.model;

public class MoreApps {
	private String title;
	private String thumbnailUrl;
	private String MarketLink;

	public MoreApps() {
	}

	public MoreApps(String name, String thumbnailUrl, String marketlink) {
		this.title =  name;
		this.thumbnailUrl = thumbnailUrl;
		this.MarketLink = marketlink;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String name) {
		this.title =  name;
	}

	
	public String getMarketLink() {
		return MarketLink;
	}
	public void setMarketLink(String  marketlink) {
		this.MarketLink = marketlink;
	}

	
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	
	

}
