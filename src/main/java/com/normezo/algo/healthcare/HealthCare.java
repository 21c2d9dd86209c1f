/*
 * Binds Java to the HealthCare native library: nearly every method is native, so the work, and any
 * state kept between calls, lives in that library rather than in this class. An instance passes
 * its type code straight to the native initialise, and several native methods hand back the holder
 * classes of this package, such as SmoothResult, DiseaseResult and ProcessResult. Only
 * setHealthParameter and getHRV have Java bodies, and both forward to native methods. The Java
 * layer checks no argument and enforces no call order, so rules such as pairing a filter's init
 * with its deinit rest with the library.
 */
package com.normezo.algo.healthcare;

/**
 * 通用类：疲劳度、ECG处理等；
 * BioID模块：BioID_DataAPI()
 * 健康信号处理：AFibdetector()、PCdetector()、STSBdetector()、BPChange()、SetHealthParameter()、SetHealthScore()
 * 信号处理：Smooth()、LoadECG()、GetHealthRec()、GetFullEvaluation()、GetHealthMeasure()、GetCardiacMeasure()、GetHealthScore()、GetThreshs()、GetHealthWeights()、GetFatigue()、getReport()
 */
public class HealthCare {
    // 加载算法库
    static {
        // Runs once when the class is first initialised; if the library cannot be found,
        // UnsatisfiedLinkError is thrown here, and later uses of the class fail with
        // NoClassDefFoundError.
        System.loadLibrary("HealthCare");
    }

    /**
     * A plain inner class, not a Throwable despite its name, carrying one flag; being non-static,
     * it can only be created through a HealthCare instance, as in hc.new ECGException(true).
     */
    public class ECGException{
        public boolean BIOID_SIGNAL_QUALITY;
        public ECGException(boolean flag){
            BIOID_SIGNAL_QUALITY = flag;
        }
    }
    /**
     * Starts as false on every new instance; no Java code in this class reads or changes it
     * afterwards.
     */
    public ECGException ecg_flag = new ECGException(false);
    /**
     * Never assigned in the Java code, so it stays 0 unless the native side writes it.
     */
    public long nativeHandle;
    /**
     * The type value goes to the native initialise with no range check here.
     */
    public HealthCare(int type){
        initialise(type);
    }


    /**
     * 滤波
     * @param isLowpass 是否低通滤波
     */

    public native void initFilter(boolean isLowpass);
    @Deprecated
    public native float smooth(float data);
    public native void deinitFilter();


    /**
     *
     * 全局API：（一）心电处理
     *
     */

    /**
     * 初始化心电信号滤波器
     * @param samplerate 采样率
     * @return 函数值是否执行成功
     */
    public native int initEcgFilter(int samplerate);
    /**
     * Takes and returns one sample per call, so the filter's history between calls is held in the
     * library, not in Java.
     */
    public native float smoothForOnline(float data);
    public native int deinitEcgFilter();
    @Deprecated
    public native float smoothForDoctorRealTime(float data);
	public native float getQuality();


    /**
     *
     * 算法接口：（一） 心电离线
     *
     */

    /**
     * 【离线】滤波
     * @param rawData 原始心电采样值
     * @param sampleRate 采样率
     * @return 滤波结果及R波位置
     */
    public native SmoothResult smoothForOffline(float[] rawData, int sampleRate);
    public native SmoothResult smoothForOfflineWithModel(float[] rawData, float[] model, int sampleRate);
    @Deprecated
    public native float[] smoothHis(float[] rawData);
    @Deprecated
    public native SmoothResult smoothHisWithRPeaks(float[] rawData);
    @Deprecated
    public native float[] smoothWithModel(float[] rawData, float[] model);
    @Deprecated
    public native int[] getRPeaksWithSmooth(float[] rawData);
    /**
     * 报告
     */
    public native double[] getReport();
    public native DiseaseResult detectEcgDisease(float[] rawData, int sampleRate);
    public native DiseaseResult detectDiseaseForMedicalTreatment(float[] rawData, int sampleRate);
    public native EcgBeats getEcgBeats(float[] rawData, int sampleRate);

    /**
     * 【离线】平滑处理心电数据
     * @param rawData 心电原始数据
     * @return 滤波结果
     */
    public native CommonSmoothResult smoothForDoctor(float[] rawData);
    public native CommonSmoothResult smoothForDoctorEnhance(float[] rawData, int sampleRate);
    public native CommonSmoothResult smoothForDiagnose(float[] rawData);
    public native CommonSmoothResult smoothForPowerFrequence(float[] rawData);
    public native CommonSmoothResult smoothForNoise(float[] rawData);


    /**
     *
     * 算法接口：（二）健康信号处理
     *
     */
    /**
     * 【离线】心房颤动检测
     * @param bioinformation RRI数据
     */
    public native void AFibdetector(String bioinformation);

    /**
     * 【离线】过早搏动检测
     */
    public native void PCdetector();

    /**
     * 【离线】窦性心律失常检测
     */
    public native void STSBdetector();

    /**
     * 【离线】血压变化趋势
     * @param bioinformation RRI数据
     * @param userinformation   用户信息
     */
    public native double[] BPChange(double[] bioinformation, double[] userinformation);

    public native double[][] GetFullEvaluation();                                                                                                                                                               //整体数据评估
    public native double[] GetHealthRec();                                                                                                                                                                           //健康建议

    /**
     * 【离线】健康综合得分
     */

    public native void SetHealthScore(boolean flag,

                                      double AF, double phy_fatigue, double ment_fatigue, double bp_instability,

                                      int []beat_sets, double []RRIs, double [] PPIs, int [] mRate, double [] mAmp,

                                      double [] nRate, double [] nAmp, double [] Btri, double [] Bsin, double [] ecg_L,

                                      double [] ppg_L, double [] imu_L, double [] bp, double [] env, double [] extra);                   //健康综合得分


    /**
     * These getters take no input, so whatever they return comes from state the library holds from
     * earlier calls.
     */
    public native int []   GetHealthScore();                                               //健康综合得分

    public native int []   GetThreshs();                                                  //等级阈值

    public native int []   GetHealthWeights();                                            //权值

    public native double []GetHealthMeasure();                                            //健康度量指标

    public native double []GetCardiacMeasure();                                           //心脏度量指标


    /**
     *
     * 算法接口：（三）疲劳度
     *
     */
    public native double   GetFatigue();


    /**
     *
     * 算法接口：（四）生物识别算法
     *
     */
    public native ProcessResult  bioIdPreprocess(float[] signal);
    @Deprecated
    public native ProcessResult  bioIdPreProcessWithResult(SmoothResult smoothResult);
    public native int      bioIdMatch(float[] model, float[] preprocessModel, int residual);
    @Deprecated
    public native int      bioIdMatchWithResult(SmoothResult smoothResult);
    @Deprecated
    public native float[]  buildEnrolledModel(float[] signal, boolean threePCAMode);

    public native float[]  getEnrolledModel(float[] signal, int index, boolean enroll);
    @Deprecated
    public native int      addModel(float[] model);

    public native boolean  BioID_DataAPI(double[] template_signal, double[] real_signal,
                                         String device, String ID,
                                         ECGException biouser_flag);


    public native int[] getPVCts();
    public native int[] getPACts();
    public native int getCurrentHR();
    public native int getAverageHR();

    public native void Init_RTFilter();
    private native int  get_RTFilter_State();

    public native void LoadECG(double[] ecg);
    public native double[] Smooth(double[] ecg);
    public native void dispose();
    /**
     * Private, so the constructor is the only Java path that runs it, once per instance; dispose
     * is public and separate, and nothing in this class calls it.
     */
    private native  void initialise(int type);
    public native void setSaturatedVoltage(double voltage);
    private native float  getLnRMSSD();

    public void setHealthParameter(boolean sex, boolean haar, boolean push, boolean device,
                                   int h, int index, int model, float ecgGain,
                                   float ppgGain, int accGain, float gyrGain,
                                   int weight, float height) {
        // Forwards the values in the same order, widening h, the float gains, the int accGain and
        // height to double; for example h 170 becomes 170.0, and an ecgGain of 0.1f arrives as
        // 0.10000000149011612, because float-to-double widening keeps the float's exact binary
        // value.
        SetHealthParameter(sex, haar, push, device, h, index, model, ecgGain, ppgGain, accGain, gyrGain, weight, height);
    }

    /**
     * Keeps the library's capitalised parameter names; i, Model and weight stay int, while every
     * other number is double.
     */
    private native void  SetHealthParameter(boolean Sex, boolean Haar, boolean Push, boolean Device,
                                            double H, int i, int Model, double ecg_gain,
                                            double ppg_gain, double acc_gain, double gyr_gain,
                                            int weight, double height);                      // 参数设置

    public native double[] getSTSBinfo();                                                   //STSB算法

    public native int getParam(String key);
    public native int setParam(String key, int value);
    public native int resetParam();

    //算法库日志相关接口
    public native int registerLogCallback(AlgoLogCallback callback);
    /**
     * Takes no argument, so it cannot name a particular callback given to registerLogCallback.
     */
    public native int unregisterLogCallback();

	//R波维度相关
    public native int getRpeaksAmplitudeMax();
    public native int getRpeaksAmplitudeAvg();
    public native void setFRcoef(float rr_coef,float a_coef);

	//疾病检测
    public native double  getAFibProb();

    //获取算法库版本接口
    public native String getVersion();

    /**
     * 获取心电模式服务的算法接口版本。
     * @param version 算法接口版本
     * @return 服务的算法接口版本
     */
    public native String getEcgApiVersion(int version);
	
	//血氧
    public native int[] getSpo2ScoreAndDispCode(int len, float spo2_avg);
    /**
     * Both Spo2Info methods return void, so any output reaches the caller only through the
     * Spo2Info passed in or through later getters.
     */
    public native void calculateSpo2ValidInfo(Spo2Info spo2Info);
    public native void fitProcessSpo2Info(Spo2Info spo2Info);
    public native String getSpo2AlgoVersion();

    public native int  getNoisePercent();
    public native long[] getNoiseTimePeriod();
    public native EcgNoise[]  getNoisePosition();

    public native int getAFResult(float[] rPeaks,int ENO);
    public native int getEcgQualityFlag();
    public native float getHRVRmssd();
    public native int getHR();

    @Deprecated
    public native int  getHRVScore(float Rmssd);

    // 由RMSSD换算的HRV得分
    @Deprecated
    public int getHRV() {
        // Chains two native calls: getHRVScore converts the RMSSD that getHRVRmssd reports from
        // the library's stored state, so the score is only as current as that stored value.
        return getHRVScore(getHRVRmssd());
    }
}
