/*
 * Sends an edited pet profile, as a multipart body built by the caller, to a PetInfoModel, then
 * passes the raw result or the error text to the attached PetInfoView.
 */
package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.PetInfoModel;
import com.pet.factory.ola.mvpview.PetInfoView;

import okhttp3.MultipartBody;

public class PetInfoPresenter extends BasePresenter<PetInfoView>{

    /**
     * Assigned only in attach; both callbacks check it, so a result that arrives with no view
     * attached is dropped.
     */
    private PetInfoView petInfoView;
    PetInfoModel petInfoModel = new PetInfoModel();
    @Override
    public void attach(PetInfoView mvpView) {
        petInfoView = mvpView;
        super.attach(mvpView);
    }

    public void editPetInfo(MultipartBody multipartBody){
       petInfoModel.editPetInfo(multipartBody, new OnHttpListener<String>() {
           @Override
           public void success(String result) {
             if(petInfoView!=null)petInfoView.onSuccess(result);
           }

           @Override
           public void failure(String info) {
               if (petInfoView!=null)petInfoView.onFailure(info);
           }
       });
    }
}
