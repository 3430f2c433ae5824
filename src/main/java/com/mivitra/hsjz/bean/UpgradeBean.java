package com.mivitra.hsjz.bean;

/**
 * Reply of the update server: the release it offers.
 */
public class UpgradeBean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * mustUpdate is 1 when the update is mandatory, 0 otherwise.
     */
    public static class DataBean {
        private String versionName;
        private String downloadUrl;
        private String versionDesc;
        private int mustUpdate;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }
    }
}
