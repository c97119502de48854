/*
 * Holds the data for one movie entry: a title, a thumbnail URL, a video URL and an album name.
 * These come from the four-argument constructor or the setters; the no-argument constructor leaves
 * every field null.
 */
package mivavia.com.malkoo.model;

public class Movie {
	private String title;
	private String thumbnailUrl;
	private String Videourl;
	private String Album;
    
	public Movie() {
	}

	public Movie(String name, String thumbnailUrl, String videourl,String album) {
		this.title =  name;
		this.thumbnailUrl = thumbnailUrl;
		this.Videourl = videourl;
		this.Album = album;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String name) {
		this.title =  name;
	}
	public String getAlbum() {
		return Album;
	}

	public void setAlbum(String Album) {
		this.Album = Album;
	}
	/**
	 * Despite its name, this returns Videourl, which is the third constructor argument, not
	 * thumbnailUrl.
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
