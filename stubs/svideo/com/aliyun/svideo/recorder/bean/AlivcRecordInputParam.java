// Stand-in for the Aliyun short-video recorder SDK (camera recording; not served by Maven Central and cannot be had here), with only the members this app calls.
package com.aliyun.svideo.recorder.bean;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.mixrecorder.MixAudioSourceType;

/** Recording parameters, built with {@link Builder}. */
public class AlivcRecordInputParam {
    private int resolutionMode;
    private int ratioMode;
    private int maxDuration;
    private int minDuration;
    private int gop;
    private boolean useFlip;
    private VideoQuality videoQuality;
    private VideoCodecs videoCodec;
    private RenderingMode renderingMode;
    private MixAudioSourceType mixAudioSourceType;

    public int getResolutionMode() {
        return resolutionMode;
    }

    public int getRatioMode() {
        return ratioMode;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public int getGop() {
        return gop;
    }

    public boolean isUseFlip() {
        return useFlip;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public RenderingMode getVideoRenderingMode() {
        return renderingMode;
    }

    public MixAudioSourceType getMixAudioSourceType() {
        return mixAudioSourceType;
    }

    public static class Builder {
        private final AlivcRecordInputParam param = new AlivcRecordInputParam();

        public Builder setResolutionMode(int resolutionMode) {
            param.resolutionMode = resolutionMode;
            return this;
        }

        public Builder setRatioMode(int ratioMode) {
            param.ratioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            param.maxDuration = maxDuration;
            return this;
        }

        public Builder setMinDuration(int minDuration) {
            param.minDuration = minDuration;
            return this;
        }

        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder setIsUseFlip(boolean useFlip) {
            param.useFlip = useFlip;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public Builder setVideoCodec(VideoCodecs videoCodec) {
            param.videoCodec = videoCodec;
            return this;
        }

        public Builder setVideoRenderingMode(RenderingMode renderingMode) {
            param.renderingMode = renderingMode;
            return this;
        }

        public Builder setMixAudioSourceType(MixAudioSourceType mixAudioSourceType) {
            param.mixAudioSourceType = mixAudioSourceType;
            return this;
        }

        public AlivcRecordInputParam build() {
            return param;
        }
    }
}
