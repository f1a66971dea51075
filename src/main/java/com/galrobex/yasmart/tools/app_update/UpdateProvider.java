package com.galrobex.yasmart.tools.app_update;

import androidx.core.content.FileProvider;

/**
 * 在AndroidManifest中需要把provider名称进行修改
 * android:name=".tools.app_update.UpdateProvider"
 */
public class UpdateProvider extends FileProvider {
}
