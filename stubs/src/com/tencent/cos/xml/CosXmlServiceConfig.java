// Stand-in for the object storage SDK's service settings (com.tencent.cos.xml). The region and
// timeouts are kept; nothing goes over the network.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {

    private final String appid;
    private final String region;

    private CosXmlServiceConfig(Builder builder) {
        this.appid = builder.appid;
        this.region = builder.region;
    }

    public static class Builder {
        private String appid;
        private String region;
        private boolean debuggable;
        private int connectionTimeout;
        private int socketTimeout;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            this.connectionTimeout = millis;
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            this.socketTimeout = millis;
            return this;
        }

        /**
         * Only the app id and region reach the built config; the debug flag and timeouts are
         * dropped, whereas the real SDK applies them to its network client.
         */
        public CosXmlServiceConfig build() {
            return new CosXmlServiceConfig(this);
        }
    }
}
