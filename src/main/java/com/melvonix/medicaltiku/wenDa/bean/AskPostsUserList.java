/*
 * Holds one user's record as seven String values with plain getters and setters and a toString for
 * logging. Nothing is validated or converted, so the counts and Score stay text that a caller must
 * parse before doing arithmetic or sorting. No field has an initializer, so any value never set
 * reads back as null and prints as null.
 */
package com.melvonix.medicaltiku.wenDa.bean;

/**
 * 提问专家
 */
public class AskPostsUserList {
    private String UserName;
    private String UsersatisPostssum;
    private String UserPostssum;
    private String UserTopicsum;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUsersatisPostssum() {
        return UsersatisPostssum;
    }

    public void setUsersatisPostssum(String usersatisPostssum) {
        UsersatisPostssum = usersatisPostssum;
    }

    public String getUserPostssum() {
        return UserPostssum;
    }

    public void setUserPostssum(String userPostssum) {
        UserPostssum = userPostssum;
    }

    public String getUserTopicsum() {
        return UserTopicsum;
    }

    public void setUserTopicsum(String userTopicsum) {
        UserTopicsum = userTopicsum;
    }

    /**
     * Score, UserFace and UserID are declared near the end of the class, below these accessors;
     * Java resolves fields regardless of where they appear, so their position changes no
     * behaviour.
     */
    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getUserFace() {
        return UserFace;
    }

    public void setUserFace(String userFace) {
        UserFace = userFace;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    private String Score;
    private String UserFace;
    private String UserID;

    @Override
    public String toString() {
        // Fields are printed in a different order from their declarations, starting with UserName
        // and UserID, and each value is wrapped in single quotes, so an unset field shows as
        // 'null'.
        return "AskPostsUserList{" +
                "UserName='" + UserName + '\'' +
                ", UserID='" + UserID + '\'' +
                ", UserFace='" + UserFace + '\'' +
                ", Score='" + Score + '\'' +
                ", UserTopicsum='" + UserTopicsum + '\'' +
                ", UserPostssum='" + UserPostssum + '\'' +
                ", UsersatisPostssum='" + UsersatisPostssum + '\'' +
                '}';
    }
}
