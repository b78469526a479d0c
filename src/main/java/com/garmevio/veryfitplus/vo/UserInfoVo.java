package com.garmevio.veryfitplus.vo;

/**
 * This is a plain holder with public fields and no accessors. weight and height start at 0, and
 * the string fields start null.
 */
public class UserInfoVo {
    public String headImag;//头像
    public String name;//昵称名字
    public String sex;//性别
    public int weight;//体重
    public int height;//身高
    public String area;//地区
    public String birthDay;//年龄
}
