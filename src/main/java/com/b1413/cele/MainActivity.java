package com.b1413.cele;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.analytics.type.ReportPolicy;
import com.huawei.hms.common.ApiException;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashSet;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import config.ServicesConfig;

@Metadata(bv = {1, 0, 3}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\b\u0010\u0014\u001a\u00020\u0011H\u0002J\u0018\u0010\u0015\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0019H\u0016J\u0012\u0010\u001a\u001a\u00020\u00112\b\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0002R\u001a\u0010\u0004\u001a\u00020\u0005X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\u00020\u000bX\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u001d", d2 = {"Lcom/b1413/cele/MainActivity;", "Lio/flutter/embedding/android/FlutterActivity;", "Lio/flutter/plugin/common/MethodChannel$MethodCallHandler;", "()V", "channel", "Lio/flutter/plugin/common/MethodChannel;", "getChannel", "()Lio/flutter/plugin/common/MethodChannel;", "setChannel", "(Lio/flutter/plugin/common/MethodChannel;)V", "instance", "Lcom/huawei/hms/analytics/HiAnalyticsInstance;", "getInstance", "()Lcom/huawei/hms/analytics/HiAnalyticsInstance;", "setInstance", "(Lcom/huawei/hms/analytics/HiAnalyticsInstance;)V", "configureFlutterEngine", "", "flutterEngine", "Lio/flutter/embedding/engine/FlutterEngine;", "getToken", "onMethodCall", "call", "Lio/flutter/plugin/common/MethodCall;", "result", "Lio/flutter/plugin/common/MethodChannel$Result;", "sendRegTokenToServer", "token", "", "app_release"}, k = 1, mv = {1, 1, 16})
public final class MainActivity extends FlutterActivity implements MethodChannel.MethodCallHandler {
    @NotNull
    public HiAnalyticsInstance analyticsInstance;
    @NotNull
    public MethodChannel channel;

    @NotNull
    public final HiAnalyticsInstance getInstance() {
        HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
        if (hiAnalyticsInstance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }
        return hiAnalyticsInstance;
    }

    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        Intrinsics.checkParameterIsNotNull(flutterEngine, "flutterEngine");
        super.configureFlutterEngine(flutterEngine);
        DartExecutor dartExecutor = flutterEngine.getDartExecutor();
        Intrinsics.checkExpressionValueIsNotNull(dartExecutor, "flutterEngine.dartExecutor");
        BinaryMessenger binaryMessenger = dartExecutor.getBinaryMessenger();
        this.channel = new MethodChannel(binaryMessenger, "app_native_bridge");
        MethodChannel methodChannel = this.channel;
        if (methodChannel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
        }
        methodChannel.setMethodCallHandler(this);
        HiAnalyticsTools.enableLog();
        HiAnalyticsInstance instance = HiAnalytics.getInstance(getApplicationContext());
        Intrinsics.checkExpressionValueIsNotNull(instance, "HiAnalytics.getInstance(this.applicationContext)");
        this.analyticsInstance = instance;
        ReportPolicy moveBackgroundPolicy = ReportPolicy.ON_MOVE_BACKGROUND_POLICY;
        ReportPolicy scheduledTimePolicy = ReportPolicy.ON_SCHEDULED_TIME_POLICY;
        scheduledTimePolicy.setThreshold(600);
        HashSet<ReportPolicy> reportPolicies = new HashSet<>();
        reportPolicies.add(scheduledTimePolicy);
        reportPolicies.add(moveBackgroundPolicy);
        HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
        if (hiAnalyticsInstance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }
        hiAnalyticsInstance.setReportPolicies(reportPolicies);
        getToken();
    }

    @Override
    public void onMethodCall(@NotNull MethodCall methodCall, @NotNull MethodChannel.Result result) {
        Intrinsics.checkParameterIsNotNull(methodCall, "call");
        Intrinsics.checkParameterIsNotNull(result, "result");
        if (Intrinsics.areEqual(methodCall.method, "enterPage")) {
            Bundle bundle = new Bundle();
            bundle.putString("enterPage", methodCall.arguments.toString());
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("enterPage", bundle);
        } else if (Intrinsics.areEqual(methodCall.method, "leavePage")) {
            Bundle bundle = new Bundle();
            bundle.putString("leavePage", methodCall.arguments.toString());
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("leavePage", bundle);
        } else if (Intrinsics.areEqual(methodCall.method, "login")) {
            Bundle bundle = new Bundle();
            bundle.putString("login", "success");
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("$SignIn", bundle);
            hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.setUserProfile("userProfile", methodCall.arguments.toString());
        } else if (Intrinsics.areEqual(methodCall.method, "logout")) {
            Bundle bundle = new Bundle();
            bundle.putString("logout", "success");
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("$SignOut", bundle);
        } else if (Intrinsics.areEqual(methodCall.method, "question")) {
            Bundle bundle = new Bundle();
            bundle.putString("fast_question", methodCall.arguments.toString());
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("fast_question", bundle);
        } else if (Intrinsics.areEqual(methodCall.method, "yuyue")) {
            Bundle bundle = new Bundle();
            bundle.putString("yuyue", methodCall.arguments.toString());
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("yuyue", bundle);
        } else if (Intrinsics.areEqual(methodCall.method, "create_order")) {
            Bundle bundle = new Bundle();
            bundle.putString("order_parms", methodCall.arguments.toString());
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("create_order", bundle);
        } else if (Intrinsics.areEqual(methodCall.method, "order_status")) {
            Bundle bundle = new Bundle();
            bundle.putString("order_parms", methodCall.arguments.toString());
            HiAnalyticsInstance hiAnalyticsInstance = this.analyticsInstance;
            if (hiAnalyticsInstance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            hiAnalyticsInstance.onEvent("order_status", bundle);
        } else {
            result.notImplemented();
            return;
        }
        result.success(null);
    }

    public final void setInstance(@NotNull HiAnalyticsInstance hiAnalyticsInstance) {
        Intrinsics.checkParameterIsNotNull(hiAnalyticsInstance, "<set-?>");
        this.analyticsInstance = hiAnalyticsInstance;
    }

    @NotNull
    public final MethodChannel getChannel() {
        MethodChannel methodChannel = this.channel;
        if (methodChannel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
        }
        return methodChannel;
    }

    public final void setChannel(@NotNull MethodChannel methodChannel) {
        Intrinsics.checkParameterIsNotNull(methodChannel, "<set-?>");
        this.channel = methodChannel;
    }

    private final void getToken() {
        // Fetches the push token off the main thread
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = ServicesConfig.fromContext(MainActivity.this).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, "HCM");
                    System.out.print("1-----0--------");
                    System.out.print(token);
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    System.out.print(e);
                }
            }
        }.start();
    }

    private final void sendRegTokenToServer(String token) {
        System.out.print("2-----0--------");
        System.out.print(token);
    }
}
