/*
 * Callbacks for showing a version-check hint or update dialog.
 */
package com.galrobex.yasmart.view.app_update;

import com.galrobex.yasmart.entity.new_version.NewVersion;

public interface VersionUpdateView {
    void showHint(String hint);
    void showUpdateDiaLog(NewVersion newVersion);

}
