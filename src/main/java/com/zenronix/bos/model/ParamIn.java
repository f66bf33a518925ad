/*
 * Serializable bean for one input parameter of a step: its id, name, type, a source pair
 * (paramInFrom and paramInFromName) and a default value. BosServiceImpl fetches a step's list of
 * these by step id. It then hands that list, together with the context and the shared dynamic
 * parameter map, to BosUtil. BosUtil turns them into the name-to-value map that is sent with the
 * step's request. The class itself holds no logic.
 */
package com.zenronix.bos.model;

import java.io.Serializable;

/**
 * 输入参数
 * 
 */
public class ParamIn implements Serializable {

    /**
     * Ties the parameter to the step whose request it feeds; as a primitive int it reads 0 when
     * unset.
     */
    private int stepId;
    
    private int paramInId;
    
    private String paramInName;
    
    private String paramInType;
    
    private String paramInFrom;
    
    private String paramInFromName;
    
    /**
     * Kept as a String whatever paramInType says; nothing in this class converts it.
     */
    private String paramInDefaultValue;

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    public int getParamInId() {
        return paramInId;
    }

    public void setParamInId(int paramInId) {
        this.paramInId = paramInId;
    }

    public String getParamInName() {
        return paramInName;
    }

    public void setParamInName(String paramInName) {
        this.paramInName = paramInName;
    }

    public String getParamInType() {
        return paramInType;
    }

    public void setParamInType(String paramInType) {
        this.paramInType = paramInType;
    }

    public String getParamInFrom() {
        return paramInFrom;
    }

    public void setParamInFrom(String paramInFrom) {
        this.paramInFrom = paramInFrom;
    }

    public String getParamInFromName() {
        return paramInFromName;
    }

    public void setParamInFromName(String paramInFromName) {
        this.paramInFromName = paramInFromName;
    }

    public String getParamInDefaultValue() {
        return paramInDefaultValue;
    }

    public void setParamInDefaultValue(String paramInDefaultValue) {
        this.paramInDefaultValue = paramInDefaultValue;
    }

    @Override
    public String toString() {
        return "ParamIn [stepId=" + stepId + ", paramInId=" + paramInId + ", paramInName=" + paramInName
                + ", paramInType=" + paramInType + ", paramInFrom=" + paramInFrom + ", paramInFromName="
                + paramInFromName + ", paramInDefaultValue=" + paramInDefaultValue + "]";
    }

}
