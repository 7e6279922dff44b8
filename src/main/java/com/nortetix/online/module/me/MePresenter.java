/*
 * Connects the account screens to MeModel. Each request method may first show a loading indicator,
 * then starts the matching model call with an anonymous HttpCallback, and in onResponse parses the
 * reply into JsonData. A code of 0 routes the payload to one of the view's three result callbacks;
 * any other code shows the server message, and an IOException shows its own message. applyRegion
 * makes no request: it resolves region ids against a given province tree and caches the resulting
 * place name. Every callback writes the shared jsonData field, so it holds whichever response was
 * parsed last.
 */
package com.nortetix.online.module.me;

import android.util.Log;

import com.nortetix.online.app.AppContext;
import com.nortetix.online.base.mvp.BasePresenter;
import com.nortetix.online.bean.Area;
import com.nortetix.online.bean.City;
import com.nortetix.online.bean.Family;
import com.nortetix.online.bean.JsonData;
import com.nortetix.online.bean.Province;
import com.nortetix.online.bean.User;
import com.nortetix.online.HttpCallback;
import com.nortetix.online.util.JsonUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

public class MePresenter extends BasePresenter<MeContract.MeModelContract, MeContract.MeViewContract> implements MeContract.MePresenterContract {
    /**
     * Each onResponse writes this just before reading it there; no other method uses it.
     */
    private JsonData jsonData;

    /**
     * The model is always a new MeModel; only the view comes from the caller.
     */
    public MePresenter(MeContract.MeViewContract view) {
        super(new MeModel(), view);
        Log.v(TAG, "MePresenter: 构造。。。。");
    }

    public void verifyCode(String mobile, String smsCode){
        view.showLoading();
        model.verifyCode(mobile, smsCode, new HttpCallback(){
            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                // The raw reply is converted with toString, so result must not be null; the
                // loading indicator is hidden before parsing so that it clears on both outcomes.
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                // Code 0 is the only value treated as success; for example, a reply with code 1
                // shows its message instead.
                if(jsonData.getCode() == 0) {
                    view.onSuccess();
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            // onAfter and onRequest are left empty here and in every callback below; all view
            // updates happen in onResponse and onFailure.
            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * No loading indicator is shown for this call; a failed request shows its error.
     */
    public void sendSmsCode(String mobile){
        model.sendSmsCode(mobile,new HttpCallback(){

            @Override
            public void onResponse(Object result) {
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0) {
                    // The success payload is itself JSON; it is parsed as a User, and only its
                    // account id reaches the view.
                    User user= JsonUtils.fromJson(jsonData.getData(),User.class);
                    view.onValueLoaded(user.getAccount_id());
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * This method does not compare password and rePassword; both are sent, and any nonzero reply
     * code shows the server message.
     */
    public void modifyPassword(String password, String rePassword, String accountId){
        view.showLoading();
        model.modifyPassword(password, rePassword, accountId, new HttpCallback(){

            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0) {
                    view.onSuccess();
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    public void loadGrades(){
        view.showLoading();
        model.loadGrades(new HttpCallback() {
            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0){
                    // The data string reaches the view unparsed. loadAccountInfo, submitFeedback
                    // and loadFeedbackList use the same onDataLoaded callback, so the view must
                    // track which request it made.
                    view.onDataLoaded(jsonData.getData());
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });

    }

    public void loadAccountInfo(){
        view.showLoading();
        model.loadAccountInfo(new HttpCallback() {
            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0){
                    view.onDataLoaded(jsonData.getData());
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    public void setGrade(int gradeId){
        view.showLoading();
        model.setGrade(gradeId, new HttpCallback() {
            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0){
                    // Success carries no data; the view learns only that the request returned code
                    // 0.
                    view.onSuccess();
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    public void uploadAvatar(String filePath){
        view.showLoading();
        model.uploadAvatar(filePath, new HttpCallback() {
            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0){
                    // The avatar reply payload goes to onValueLoaded, the same callback that
                    // sendSmsCode uses for the account id, not to onDataLoaded like the other data
                    // calls.
                    view.onValueLoaded(jsonData.getData());
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    public void submitFeedback(String type, String content){
        view.showLoading();
        model.submitFeedback(type, content, new HttpCallback() {
            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0){
                    // Feedback creation reports its payload through onDataLoaded rather than
                    // onSuccess.
                    view.onDataLoaded(jsonData.getData());
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    public void loadFeedbackList(){
        view.showLoading();
        model.loadFeedbackList(new HttpCallback() {
            @Override
            public void onResponse(Object result) {
                view.hideLoading();
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0){
                    view.onDataLoaded(jsonData.getData());
                }
                else
                    view.showMessage(jsonData.getMessage());}

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * No loading indicator is shown. This only sends the ids to the server; the locally cached
     * place name is set separately by applyRegion.
     */
    public void updateRegion(String provinceId, String cityId, String areaId){
        model.updateRegion(provinceId, cityId, areaId, new HttpCallback() {
            @Override
            public void onResponse(Object result) {
                jsonData = JsonUtils.fromJson(result.toString(), JsonData.class);
                if(jsonData.getCode() == 0){
                    view.onSuccess();
                }
                else
                    view.showMessage(jsonData.getMessage());
            }

            @Override
            public void onAfter() {}

            @Override
            public void onRequest(Request request) {}

            @Override
            public void onFailure(Request request, IOException e) {
                view.hideLoading();
                view.showMessage(e.getMessage());
            }
        });
    }

    /**
     * Walks the provinces, then that province's cities, then that city's areas, matching each
     * level's region id against currentFamily. Nothing is cached or reported unless all three ids
     * match.
     */
    public void applyRegion(List<Province> provinces, Family currentFamily){
        //本地修改
        for (int i = 0; i < provinces.size(); i++) {
            // An empty provinces list, or no match at any level, leaves the stored city unchanged
            // and sends no callback.
            if (provinces.get(i).getRegion_id() == currentFamily.getProvince_id()){
                //找到了省
                List<City> cities = provinces.get(i).getChildren();
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).getRegion_id() == currentFamily.getCity_id()){
                        //找到了市
                        List<Area> areas = cities.get(j).getChildren();
                        for (int k = 0; k < areas.size(); k++) {
                            if (areas.get(k).getRegion_id()  == currentFamily.getArea_id()){
                                //找到了区
                                AppContext.getInstance().setCity(cities.get(j).getRegion_name() + "-" + areas.get(k).getRegion_name());
                                AppContext.getInstance().putPref("city", cities.get(j).getRegion_name() + "-" + areas.get(k).getRegion_name());
                                view.onSuccess();
                                // This break leaves only the area loop; the city and province
                                // loops keep scanning, so a repeated id match would store the name
                                // and report success again.
                                break;
                            }

                        }

                    }
                }
            }
        }

    }
}
