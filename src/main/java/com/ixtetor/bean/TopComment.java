/*
 * Serializable envelope for one comment: Result and Desc carry the code and message, and Data
 * holds a single CommentData with the commenter's identity, badges, counts, floor, date and text.
 * Unlike the response classes, it does not extend BaseResponse and declares its envelope fields
 * itself. They are capitalized so that field-name mapping reads the keys Result, Desc and Data.
 * Every CommentData value, counts and yes/no flags included, is a String.
 */
package com.ixtetor.bean;

import java.io.Serializable;

public class TopComment implements Serializable {
    private String Result;// 返回码
    private String Desc;// 错误信息
    private CommentData Data;// 返回信息

    /**
     * Returns the code exactly as received, so callers compare it as a String.
     */
    public String getResult() {
        return Result;
    }

    /**
     * The parameter is the lower-case result, distinct from the field Result, so the plain
     * assignment writes the field without needing this.
     */
    public void setResult(String result) {
        Result = result;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public CommentData getData() {
        return Data;
    }

    public void setData(CommentData data) {
        Data = data;
    }

    /**
     * This class is static nested and itself Serializable, which Java serialization requires for
     * the Data field to be written along with the outer object.
     */
    public static class CommentData implements Serializable {
        /**
         * piId and pcId are stored and returned as given; nothing here checks or parses them.
         */
        private String piId;
        private String pcId;

        private String userAccount;
        private String userNick;
        private String headImgUrl;           //头像URL
        private String lvNo;                 //等级
        private String userType;             //是否大神
        private String isFirstBlood;         //是否首血
        private String isBigPapa;            //是否土豪大神
        /**
         * isPapa, isOwner and isLike carry no notes. Like the other flags they are Strings whose
         * accepted values come from the sender and are not checked here.
         */
        private String isPapa;
        private String isOwner;
        private String likeNums;            //评论点赞数量
        private String replyNums;           //评论回复数量
        private String floor;               //楼层
        private String createDate;          //创建时间
        private String content;             //内容
        private String isNotShowReply;      //是否显示回复内容
        private String isNotShowNum;        //是否显示回复数量
        /**
         * This value is separate from replyNums above. The two are set independently, and nothing
         * keeps them equal.
         */
        private String replyNum;            //回复页母评论对应回复数量
        private String isVip;               //是否Vip
        private String isLike;
        /**
         * userRole has no note and sits beside userType. Both are free text, and no link between
         * them is enforced here.
         */
        private String userRole;

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getPiId() {
            return piId;
        }

        public void setPiId(String piId) {
            this.piId = piId;
        }

        public String getPcId() {
            return pcId;
        }

        public void setPcId(String pcId) {
            this.pcId = pcId;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getLvNo() {
            return lvNo;
        }

        public void setLvNo(String lvNo) {
            this.lvNo = lvNo;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getIsFirstBlood() {
            return isFirstBlood;
        }

        public void setIsFirstBlood(String isFirstBlood) {
            this.isFirstBlood = isFirstBlood;
        }

        public String getIsBigPapa() {
            return isBigPapa;
        }

        public void setIsBigPapa(String isBigPapa) {
            this.isBigPapa = isBigPapa;
        }

        public String getIsPapa() {
            return isPapa;
        }

        public void setIsPapa(String isPapa) {
            this.isPapa = isPapa;
        }

        public String getIsOwner() {
            return isOwner;
        }

        public void setIsOwner(String isOwner) {
            this.isOwner = isOwner;
        }

        /**
         * likeNums is text, so convert it with Integer.parseInt before adding to it; that call
         * throws NumberFormatException on empty or non-numeric values.
         */
        public String getLikeNums() {
            return likeNums;
        }

        public void setLikeNums(String likeNums) {
            this.likeNums = likeNums;
        }

        public String getReplyNums() {
            return replyNums;
        }

        public void setReplyNums(String replyNums) {
            this.replyNums = replyNums;
        }

        /**
         * floor is a String, so sorting by it compares text, and "10" then comes before "9".
         */
        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        /**
         * createDate is kept as the sender's text; no date parsing or time-zone handling happens
         * here.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsNotShowReply() {
            return isNotShowReply;
        }

        public void setIsNotShowReply(String isNotShowReply) {
            this.isNotShowReply = isNotShowReply;
        }

        public String getIsNotShowNum() {
            return isNotShowNum;
        }

        public void setIsNotShowNum(String isNotShowNum) {
            this.isNotShowNum = isNotShowNum;
        }

        public String getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(String replyNum) {
            this.replyNum = replyNum;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }
    }
}
