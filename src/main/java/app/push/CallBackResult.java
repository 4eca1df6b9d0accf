/*
 * Push callback message with public fields for package, command, content, mini-program package and
 * response code, a constant type code from getType, and a debug string.
 */
package app.push;

import com.heytap.msp.push.mode.BaseMode;

public final class CallBackResult extends BaseMode {
    public String appPackage;
    public int command;
    public String content;
    public String miniProgramPkg;
    public int responseCode;

    @Override
    public int getType() {
        return 4105;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CallBackResult{");
        // The register ID and SDK version are printed as the literal null, since this class stores
        // neither.
        sb.append(", mRegisterID='null'");
        sb.append(", mSdkVersion='null'");
        sb.append(", mCommand=" + this.command + "'");
        sb.append(", mContent='" + this.content + "'");
        sb.append(", mAppPackage=" + this.appPackage + "'");
        sb.append(", mResponseCode=" + this.responseCode);
        sb.append(", miniProgramPkg=" + this.miniProgramPkg);
        sb.append("}");
        return sb.toString();
    }
}
