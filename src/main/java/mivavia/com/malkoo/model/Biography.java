package mivavia.com.malkoo.model;

/**
 * Plain holder for an artist in the biography grid: id, name and image name.
 */
public class Biography {
	private String id;
	private String title;
	/**
	 * Image name without folder or extension; AdapterForBiography adds both.
	 */
	private String thumbnailUrl;

	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String name) {
		this.title = name;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
}
