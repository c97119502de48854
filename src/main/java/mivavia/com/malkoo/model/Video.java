/*
 * Holds the data for one video entry: a title, a thumbnail URL and a video URL. These come from
 * the constructor or the setters; the empty constructor leaves all three null.
 */
package mivavia.com.malkoo.model;

public class Video {
	private String title;
	private String thumbnailUrl;
	private String Videourl;
    
	public Video() {
	}

	public Video(String name, String thumbnailUrl, String videourl) {
		this.title =  name;
		this.thumbnailUrl = thumbnailUrl;
		this.Videourl = videourl;
		
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String name) {
		this.title =  name;
	}
	

	/**
	 * Returns Videourl, which is set from the constructor's videourl argument; the thumbnail image
	 * comes from getThumbnailUrl.
	 */
	public String getVideoThumbnailUrl() {
		return Videourl;
	}

	public void setVideoThumbnailUrl(String Videourl) {
		this.Videourl = Videourl;
	}

	
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	
	

}
