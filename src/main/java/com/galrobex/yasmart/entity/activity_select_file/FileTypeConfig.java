/*
 * Int constants identifying five document file types, numbered 0 to 4 without gaps.
 */
package com.galrobex.yasmart.entity.activity_select_file;

/**
 * description  文件类型常量配置类
 */
public class FileTypeConfig {
    public static final int DOC = 0;
    public static final int XLS = 1;
    public static final int PPT = 2;
    public static final int TXT = 3;
    public static final int DOCX = 4;
}
