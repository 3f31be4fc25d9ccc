/*
 * Callback interface passing an integer profile state through sendProfileOrEditProfile.
 */
package com.daldetia.clean.cleaningapp.Utils;

public interface ProfileEditSwitchInterface {
    void sendProfileOrEditProfile(int PROFILE_STATE);
}
