// Stand-in for Tinker: the service that receives a patch result (Serializable extra "result") and hands it to onPatchResult; no patch is ever loaded here, so a successful one always needs a restart.
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

public abstract class DefaultTinkerResultService extends IntentService {
    public static final String RESULT_EXTRA = "result";

    public DefaultTinkerResultService() {
        super("TinkerResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) onPatchResult((PatchResult) intent.getSerializableExtra(RESULT_EXTRA));
    }

    public abstract void onPatchResult(PatchResult result);

    public void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.isFile()) rawFile.delete();
    }

    public boolean checkIfNeedKill(PatchResult result) {
        return result != null && result.isSuccess;
    }
}
