// Stand-in for the vivo ad SDK (not vivo's): which banner position to load. The placeholder banner
// never refreshes, so the interval is taken and not used.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    final String positionId;

    BannerAdParams(String positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams(positionId);
        }
    }
}
