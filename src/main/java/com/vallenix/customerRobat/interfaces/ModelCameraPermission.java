package com.vallenix.customerRobat.interfaces;

import com.vallenix.customerRobat.model.classes.MainActivityPermissionsDispatcher;

import permissions.dispatcher.PermissionRequest;

public class ModelCameraPermission {
    private onStartCameraListener mListener;
    private static ModelCameraPermission mInstance;


    private ModelCameraPermission() {
    }

    public static ModelCameraPermission getInstance() {
        if (mInstance == null) {
            mInstance = new ModelCameraPermission();
        }
        return mInstance;
    }


    public interface onStartCameraListener {
        void startCamera();
        void showRationaleForCamera( PermissionRequest request);
    }

    public void setListener(onStartCameraListener listener) {
        this.mListener = listener;
    }

    public onStartCameraListener getListener() {
        return mListener;
    }

    public void startCamera() {
        if (mListener != null) {
            mListener.startCamera();
        }
    }
    public void showRationaleForCamera(MainActivityPermissionsDispatcher.StartCameraPermissionRequest request) {
        if (mListener != null) {
            mListener.showRationaleForCamera(request);
        }
    }

}
