package com.pet.factory.ola.presenter;

import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.PetModel;
import com.pet.factory.ola.mvpview.PetView;

public class PetPresenter extends BasePresenter<PetView> {

    /**
     * Null until attach runs; callbacks check it and drop responses that arrive before then.
     */
    private PetView petView;
    PetModel petModel =new PetModel();

    @Override
    public void attach(PetView mvpView) {
        petView = mvpView;
        super.attach(mvpView);
    }

    /**
     * The id is passed to the model unchanged and the raw response string goes back to the view;
     * a failure goes to onFailure.
     */
    public void getGrowth(String id){

    petModel.getGrowth(id, new OnHttpListener<String>() {
        @Override
        public void success(String result) {
            if(petView!=null)petView.onSuccess(result);
        }

        @Override
        public void failure(String info) {
            if(petView!=null)petView.onFailure(info);

        }
    });
    }
}
