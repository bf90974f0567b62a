package com.norvatro.chargedmobs;

import com.norvatro.chargedmobs.neoforge.ChargedMobsPlatformImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;

/**
 * 平台抽象类（类似 expectPlatform）。
 *
 * <p>使用方式：在 common 模块调用 {@code ChargedMobsPlatform.xxx()} ，
 * 在 platform 模块的 {@code neoforge} 子包中提供实现 {@code ChargedMobsPlatformImpl.xxx()}。
 */
public class ChargedMobsPlatform {

    /**
     * 获取配置目录路径。
     *
     * @return 配置目录路径。
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static Path getConfigDirectory() {

        return ChargedMobsPlatformImpl.getConfigDirectory();
    }

}
