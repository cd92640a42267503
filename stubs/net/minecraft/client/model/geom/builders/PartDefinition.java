// Stand-in for Minecraft's PartDefinition (not the real class): a part's boxes, pose and named children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose partPose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeDefinition> cubes, PartPose partPose) {
        this.cubes = cubes;
        this.partPose = partPose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose partPose) {
        PartDefinition child = new PartDefinition(cubes.getCubes(), partPose);
        children.put(name, child);
        return child;
    }

    /**
     * Unlike Minecraft's bake, this takes the part's name and passes it to this stub's ModelPart,
     * which uses it to say which part was drawn.
     */
    public ModelPart bake(String name, int texWidth, int texHeight) {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeDefinition cube : cubes) baked.add(cube.bake(texWidth, texHeight));
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((childName, child) -> bakedChildren.put(childName, child.bake(childName, texWidth, texHeight)));
        ModelPart part = new ModelPart(name, baked, bakedChildren);
        part.loadPose(partPose);
        return part;
    }
}
