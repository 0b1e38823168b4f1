/*
 * Describes one emoji entry by id, name and resource id, and sorts it into a category by id range.
 */
package com.welrozo.im.module.chat.bean;

public class Smiley {
	public static final String IMGSTART = "&<img>";
	public static final String IMGEND = "<img>&";

	public static final int RES_ID_DEL = -1;
	public static final int RES_ID_NULL = -2;

	public static final int NORMAL = 0;
	public static final int LION = 1;
	public static final int RADISH = 2;
	public static final int CAT = 3;
	public  int type;

	private int rid;// 资源Id
	private int id; // 索引
	private String name;// 表情符号

	/**
	 * No constructor calls this, so type stays NORMAL (0) until it runs after the id is set. For
	 * example, id 250 gives LION, 350 gives RADISH, 450 gives CAT, and 150 or 500 gives NORMAL.
	 */
	public void distributionType(){
		if(id>=200 && id<=299){
			type = LION;
		}else if(id>=300 && id<=399){
			type = RADISH;
		}else if(id>=400 && id<=499){
			type = CAT;
		}else{
			type = NORMAL;
		}
	}

	public Smiley() {
		super();
	}

	public Smiley(int id) {
		super();
		this.id = id;
	}

	public Smiley(int id, String name) {
		super();
		this.id = id;
		this.name = name;
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

}
