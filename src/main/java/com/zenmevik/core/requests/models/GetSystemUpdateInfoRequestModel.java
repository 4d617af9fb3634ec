/*
 * Request with VerNo, Pass, ProjeId, User, ISize and flag. It has no InterraId, unlike the
 * finance, news and weather requests.
 */
package com.zenmevik.core.requests.models;

import com.zenmevik.core.responses.InterraFirmwareUpdateModel;
import com.zenmevik.core.responses.InterraVersionUpdateModel;
import com.zenmevik.core.responses.SIPVersionUpdateModel;
import com.zenmevik.core.responses.TarihSaatModel;
import com.zenmevik.core.responses.UpdateServiceVersionUpdateModel;

public class GetSystemUpdateInfoRequestModel {

    /**
     * Groups five update records in one reply: firmware, version, SIP version, date-time and
     * update-service version, each its own model type.
     */
    public static class GetSystemUpdateInfoResponseModel{

        public InterraFirmwareUpdateModel interraFirmwareUpdate;
        public InterraVersionUpdateModel interraVersionUpdate;
        public SIPVersionUpdateModel sipVersionUpdate;
        public TarihSaatModel dateTimeUpdate;
        public UpdateServiceVersionUpdateModel updateServiceVersionUpdate;

    }

    public String VerNo;
    public String Pass;

    public String ProjeId;
    public String User;
    public String ISize;
    public boolean flag;
}
