// Stand-in for Umeng's com.umeng.update.UpdateResponse (not served): the stand-in never has an
// update to describe.
package com.umeng.update;

public class UpdateResponse {
}
