/*
 * Models a paged BaseResponse: Data carries currentSize, pageSize and a list of MyBookCase
 * entries. Each entry holds the novel name, author, type, cover and inside-page images,
 * description, niId, currentChapterNum, updateState and haveUpdate.
 */
package com.ixtetor.bean.Response;

import com.google.gson.annotations.SerializedName;
import com.ixtetor.bean.BaseResponse;

import java.util.List;

public class MyBookResponse extends BaseResponse{
	
	 @SerializedName("Data")
	 public Data  data;
	 public static class Data{
			public int currentSize;
			public int pageSize;
			public List<MyBookCase> myBookCase;			
		}
	 
	 public class MyBookCase{
		 public String insidePageImg;
		 public int niId;
		 public int currentChapterNum;
		 public String novelDesc;
		 public String novelName;
		 public String haveUpdate;
		 public String novelAuthor;
		 public String novelType;
		 /**
		  * updateState is an int here, while haveUpdate stays a String.
		  */
		 public int updateState;
		 public String novelCoverImg;
	 }
	 
	 
}
