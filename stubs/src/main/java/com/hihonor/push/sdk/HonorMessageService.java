// Stand-in for the Honor Push SDK messaging service that apps extend.
package com.hihonor.push.sdk;

public class HonorMessageService extends BaseExtensionService {
}
